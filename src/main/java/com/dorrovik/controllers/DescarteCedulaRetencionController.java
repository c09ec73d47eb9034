/*
 * Removes from the cedula and retencion CSV files every row whose no_credito appears in
 * seleccion.csv, and writes what remains to DescarteCedula.csv and DescarteRetencion.csv.
 * DescartaCedula loads the credit list first. Only if that succeeds does it run the cedula branch
 * and then, separately, the retencion branch, so a failed cedula read does not stop the retencion
 * one. Each branch reads into a field, filters against listaCreditos into a result field and
 * writes that result, so its read, filter and write calls must run in that order.
 */
package com.dorrovik.controllers;

import com.dorrovik.objects.Cedula;
import com.dorrovik.objects.Creditos;
import com.dorrovik.objects.Retencion;
import com.opencsv.CSVReader;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.HeaderColumnNameMappingStrategy;
import com.opencsv.bean.StatefulBeanToCsv;
import com.opencsv.bean.StatefulBeanToCsvBuilder;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class DescarteCedulaRetencionController {
    /**
     * Credit numbers to discard, parsed from seleccion.csv and shared by both filters.
     */
    private List<Creditos> listaCreditos;
    private List<Cedula> listaCedula;
    private List<Cedula> listaCedulaResultado;
    private List<Retencion> listaRetencion;
    private List<Retencion> listaRetencionResultado;

    private static Logger log = Logger.getLogger(DescarteCedulaRetencionController.class);

    public void DescartaCedula() {
        if (readFileDescarte()) {
            if (readFileCedula()) {
                descartaCedula();
                writeCsvFromBeanCedula("C:\\ToolsAPP\\DescarteCedula.csv");
            }
            if (readFileRetencion()) {
                descartaRetencion();
                writeCsvFromBeanRetencion("C:\\ToolsAPP\\DescarteRetencion.csv");
            }
        }
        // This is logged whether or not any file was read, so it does not by itself mean output
        // was written.
        log.info("OK!!!!!");
    }

    private Boolean readFileDescarte() {
        // HeaderColumnNameMappingStrategy binds columns to Creditos fields by header name, so the
        // file's first line must carry the headers. Any exception, including a missing file, is
        // logged and reported as false, and listaCreditos is then not assigned.
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream("C:\\ToolsAPP\\seleccion.csv"), "UTF-8"))) {
            HeaderColumnNameMappingStrategy<Creditos> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Creditos.class);
            CsvToBean<Creditos> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaCreditos = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }
        return true;
    }

    private Boolean readFileCedula() {
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream("C:\\ToolsAPP\\cedula.csv"), "UTF-8"))) {
            HeaderColumnNameMappingStrategy<Cedula> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Cedula.class);
            CsvToBean<Cedula> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaCedula = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }
        return true;
    }

    private Boolean readFileRetencion() {
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream("C:\\ToolsAPP\\retencion.csv"), "UTF-8"))) {
            HeaderColumnNameMappingStrategy<Retencion> beanStrategy = new HeaderColumnNameMappingStrategy<>();
            beanStrategy.setType(Retencion.class);
            CsvToBean<Retencion> csvToBean = new CsvToBean<>();
            csvToBean.setMappingStrategy(beanStrategy);
            csvToBean.setCsvReader(reader);
            listaRetencion = csvToBean.parse();
        } catch (Exception e) {
            log.error("[readFile1] " + e.getMessage());
            return false;
        }
        return true;
    }

    private void descartaCedula() {
        // A cedula is kept only if no credit has an equal no_credito. The comparison is exact and
        // untrimmed, so "123" and "123 " count as different and that row is kept. Each cedula
        // scans the whole credit list.
        listaCedulaResultado = listaCedula.stream().filter(cedula ->
                        listaCreditos.stream().noneMatch(credito -> cedula.getNo_credito().equals(credito.getNo_credito()))).
                collect(Collectors.toList());
    }

    private void descartaRetencion() {
        listaRetencionResultado = listaRetencion.stream().filter(retencion ->
                        listaCreditos.stream().noneMatch(credito -> retencion.getNo_credito().equals(credito.getNo_credito()))).
                collect(Collectors.toList());
    }

    private void writeCsvFromBeanCedula(String path) {
        // FileWriter replaces any existing file at path. Write errors are only logged, so the
        // caller cannot tell whether the file was produced.
        try (Writer writer = new FileWriter(path)) {
            StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer).withSeparator(',').build();
            sbc.write(listaCedulaResultado);
        } catch (Exception e) {
            log.error("[writeCsvFromBean] " + e.getMessage());
        }
    }

    private void writeCsvFromBeanRetencion(String path) {
        try (Writer writer = new FileWriter(path)) {
            StatefulBeanToCsv sbc = new StatefulBeanToCsvBuilder(writer).withSeparator(',').build();
            sbc.write(listaRetencionResultado);
        } catch (Exception e) {
            log.error("[writeCsvFromBean] " + e.getMessage());
        }
    }

}
